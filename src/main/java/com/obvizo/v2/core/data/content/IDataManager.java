package com.obvizo.v2.core.data.content;

import java.util.Collection;

public interface IDataManager {

    /** One feed page: the page infos, its items, and the next page's URL (null on the last page). */
    class ItemsContainer {
        public Object infos;
        public Collection<?> items;
        public String nextPage;
    }

    interface OnItemsListener {
        void itemsRetrieved(ItemsContainer container);

        void itemsNotRetrieved();
    }
}
