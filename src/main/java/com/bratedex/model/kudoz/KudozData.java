package com.bratedex.model.kudoz;

public class KudozData {
}
