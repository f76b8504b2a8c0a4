package com.app.corebase.base;

/**
 * Marker for the model of a screen contract. BasePresenter builds it from its first type argument,
 * so every model keeps a public no-argument constructor.
 */
public interface BaseModel {
}
