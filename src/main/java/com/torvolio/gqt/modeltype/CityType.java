package com.torvolio.gqt.modeltype;

public class CityType extends BaseModelType {
}
