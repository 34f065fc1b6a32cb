/*
 * Layouts refer to their view model variable by id 1.
 */
package app;

/**
 * Ids of the binding variables of this module's layouts, as data binding's build step would
 * generate them. _all (0) stands for "the whole object changed".
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
