package com.torvolio.gqt.modeltype;

public class OneYuanProductDetailType extends BaseModelType {
}
