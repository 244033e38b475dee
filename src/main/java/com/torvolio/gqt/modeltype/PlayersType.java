package com.torvolio.gqt.modeltype;

public class PlayersType extends BaseModelType {
}
