package com.torvolio.gqt.modeltype;

public class ViewPagerPicType extends BaseModelType {
}
