package com.bratedex.model.job;

public class JobsListDTO {
}
