package com.torvolio.gqt.modeltype;

public class IndoorBarOrderType extends BaseModelType {
}
