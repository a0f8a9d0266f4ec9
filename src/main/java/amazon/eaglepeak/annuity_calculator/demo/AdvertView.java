/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package amazon.eaglepeak.annuity_calculator.demo;

public class AdvertView {
}
