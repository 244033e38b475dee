package com.torvolio.gqt.modeltype;

public class IndoorBarProductType extends BaseModelType {
}
