package com.torvolio.gqt.modeltype;

public class CommenEvalautionsType extends BaseModelType {
}
