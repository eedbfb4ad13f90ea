package com.bratedex.model.bluedboard;

public class ContactFields {
}
