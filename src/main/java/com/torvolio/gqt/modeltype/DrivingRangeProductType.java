package com.torvolio.gqt.modeltype;

public class DrivingRangeProductType extends BaseModelType {
}
