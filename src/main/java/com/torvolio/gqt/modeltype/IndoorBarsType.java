package com.torvolio.gqt.modeltype;

public class IndoorBarsType extends BaseModelType {
}
