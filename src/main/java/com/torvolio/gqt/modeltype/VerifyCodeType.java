package com.torvolio.gqt.modeltype;

public class VerifyCodeType extends BaseModelType {
}
