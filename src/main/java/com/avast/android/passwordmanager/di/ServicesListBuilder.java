package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.adapter.ServicesListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper to create the list of items for the services adaptors.
 */
public class ServicesListBuilder {

  /**
   * Results in the list that looks like
   * <p/>
   * <ul> <li>Add item</li> <li>Header item</li> <li>Services items... </li> <li>Header item</li>
   * <li>Search item</li> </ul>
   */
  public static List<ServicesListAdapter.Item> buildItems(List<? extends DomainEntry> services, long previousErrors) {
    // A null list is treated as empty, which leaves just the four fixed items.
    int count = services != null ? services.size() : 0;
    // Capacity example: 5 services give 9 items, with the add item, two headers and the search
    // item around them.
    count += 4; // plus fixed items

    List<ServicesListAdapter.Item> items = new ArrayList<>(count);
    items.add(ServicesListAdapter.Item.newAddItem()); // add at the beginning
    items.add(ServicesListAdapter.Item.newHeaderItem(R.string.services_popular_service_header_text));
    if (services != null) {
      for (DomainEntry service : services) {
        items.add(ServicesListAdapter.Item.newServiceItem(service));
      }
    }
    items.add(ServicesListAdapter.Item.newHeaderItem(R.string.services_missing_service_header_text));
    items.add(ServicesListAdapter.Item.newSearchItem(previousErrors)); // add at the end

    return items;
  }

  /**
   * Results in the list that looks like
   *
   * <ul> <li>Service item</li> <li>Service item</li> <li>...</li> <li>Header item</li> <li>Add
   * item</li> </ul>
   */
  public static List<ServicesListAdapter.Item> buildPopularItems(List<? extends DomainEntry> services) {
    // Unlike buildItems, a null list throws here; capacity is size plus the separator and the add
    // item.
    List<ServicesListAdapter.Item> items = new ArrayList<>(services.size() + 2);

    // create normal items
    for (DomainEntry service : services) {
      items.add(ServicesListAdapter.Item.newServiceItem(service));
    }
    // Header id 0 marks a plain separator with no text.
    items.add(ServicesListAdapter.Item.newHeaderItem(0)); // simple separator
    items.add(ServicesListAdapter.Item.newAddItem());

    return items;
  }

  /**
   * A service item carries its service, the add item carries null, and any other item type yields
   * null.
   */
  public static Object wrapItem(ServicesListAdapter.Item item) {
    if (item instanceof ServicesListAdapter.ServiceItem) {
      return new ResultHolder(((ServicesListAdapter.ServiceItem)item).service);
    } else if (item instanceof ServicesListAdapter.AddItem) {
      return new ResultHolder(null);
    } else if (item instanceof ServicesListAdapter.SearchItem) {
      return new ServiceSearchEvent();
    } else if (item instanceof ServicesListAdapter.HeaderItem) {
      return new HeaderItemResult();
    }

    return null;
  }
}
