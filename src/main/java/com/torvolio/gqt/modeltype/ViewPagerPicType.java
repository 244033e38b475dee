/*
 * Holds a list of ViewPagerPic; OlderScreenService.Adverts uses the same field name,
 * viewPagerPics, for a list of Advertisement items instead.
 */
package com.torvolio.gqt.modeltype;

import com.torvolio.gqt.model.ViewPagerPic;

import java.util.ArrayList;

/**
 * Response of the picture service: the banner pictures of one picture type.
 */
public class ViewPagerPicType extends BaseModelType {
    private ArrayList<ViewPagerPic> viewPagerPics;

    public ArrayList<ViewPagerPic> getViewPagerPics() {
        return viewPagerPics;
    }
}
