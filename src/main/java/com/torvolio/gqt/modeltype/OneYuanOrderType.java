package com.torvolio.gqt.modeltype;

public class OneYuanOrderType extends BaseModelType {
}
