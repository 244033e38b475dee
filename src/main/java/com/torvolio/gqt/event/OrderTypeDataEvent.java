package com.torvolio.gqt.event;

public class OrderTypeDataEvent {
}
