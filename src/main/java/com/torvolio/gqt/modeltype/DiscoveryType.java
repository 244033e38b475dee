package com.torvolio.gqt.modeltype;

public class DiscoveryType extends BaseModelType {
}
