package com.torvolio.gqt.modeltype;

public class DefultStringType extends BaseModelType {
}
