package quanolio.defi.wallet;

/**
 * Ids of the data binding variables, in the order the mapper's VariableIdMap names them. 0 (_all)
 * stands for every field of an observed object at once.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
