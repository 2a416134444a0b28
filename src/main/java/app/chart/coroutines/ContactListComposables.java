package app.chart.coroutines;

public abstract class ContactListComposables {
   /**
    * Holds one shared instance wrapping ContactListScreen.INSTANCE, so callers reuse one object.
    */
   public static final n2.a_2 CONTACT_LIST_COMPOSABLE = new n2.a_2(977560627, ContactListScreen.INSTANCE, false);
}
