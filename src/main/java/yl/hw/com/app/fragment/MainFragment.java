/*
 * Declares an empty class with no fields, methods or superclass.
 */
package yl.hw.com.app.fragment;

public class MainFragment {
}
