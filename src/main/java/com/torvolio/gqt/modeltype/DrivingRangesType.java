package com.torvolio.gqt.modeltype;

public class DrivingRangesType extends BaseModelType {
}
