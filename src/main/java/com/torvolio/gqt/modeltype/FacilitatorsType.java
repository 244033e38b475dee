package com.torvolio.gqt.modeltype;

public class FacilitatorsType extends BaseModelType {
}
