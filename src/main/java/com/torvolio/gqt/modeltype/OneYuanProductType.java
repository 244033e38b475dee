package com.torvolio.gqt.modeltype;

public class OneYuanProductType extends BaseModelType {
}
