/*
 * Serializable class with no fields or methods of its own.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class Message implements Serializable {
}
