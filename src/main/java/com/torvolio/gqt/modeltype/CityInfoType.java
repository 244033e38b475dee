package com.torvolio.gqt.modeltype;

public class CityInfoType extends BaseModelType {
}
