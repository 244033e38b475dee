package com.torvolio.gqt.modeltype;

public class CommenEvalautionType extends BaseModelType {
}
