package com.torvolio.gqt.modeltype;

public class LoginUserType extends BaseModelType {
}
