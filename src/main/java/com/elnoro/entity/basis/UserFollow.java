/*
 * Empty base follow record; entity.UserFollow supplies every data field.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class UserFollow implements Serializable {
}
