package com.bratedex.model;

public class CurrencyData {
}
