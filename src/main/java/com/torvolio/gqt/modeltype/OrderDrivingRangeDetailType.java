package com.torvolio.gqt.modeltype;

public class OrderDrivingRangeDetailType extends BaseModelType {
}
