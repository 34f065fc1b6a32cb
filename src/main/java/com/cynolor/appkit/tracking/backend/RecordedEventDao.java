/*
 * Storage contract for recorded events: read every row, insert several at once, delete a given
 * list.
 */
package com.cynolor.appkit.tracking.backend;

import java.util.List;

public interface RecordedEventDao {
    List<RecordedEvent> getAll();

    void insert(RecordedEvent... events);

    void delete(List<RecordedEvent> events);
}
