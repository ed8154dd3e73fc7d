package com.cytato.livecore.model;

/**
 * States of a class (lesson) in the live room.
 */
public class ClassStatus {
    public static final int CLASS_ONGOING = 1;
}
