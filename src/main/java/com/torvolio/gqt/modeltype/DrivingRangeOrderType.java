package com.torvolio.gqt.modeltype;

public class DrivingRangeOrderType extends BaseModelType {
}
