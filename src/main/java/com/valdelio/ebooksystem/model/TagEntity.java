package com.valdelio.ebooksystem.model;

import java.io.Serializable;

/**
 * A tag of a course (its label), as the course lists carry them.
 */
public class TagEntity implements Serializable {
}
