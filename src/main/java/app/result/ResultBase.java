/*
 * Empty class: it declares no fields or methods and holds no state.
 */
package app.result;

public class ResultBase {
}
