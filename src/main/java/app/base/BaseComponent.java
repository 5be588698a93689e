/*
 * Declares an abstract class with no members that only implements two interfaces.
 */
package app.base;

import A1.e_2;

public abstract class BaseComponent implements e_2, p1.b_2 {
}
