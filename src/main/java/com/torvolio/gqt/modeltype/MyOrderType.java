package com.torvolio.gqt.modeltype;

public class MyOrderType extends BaseModelType {
}
