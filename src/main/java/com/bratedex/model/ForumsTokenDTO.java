package com.bratedex.model;

public class ForumsTokenDTO {
}
