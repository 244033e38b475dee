package com.torvolio.gqt.model;

public class ViewPagerPic implements java.io.Serializable {
}
