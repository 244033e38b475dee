package com.torvolio.gqt.modeltype;

public class OrderIndoorBarDetailType extends BaseModelType {
}
