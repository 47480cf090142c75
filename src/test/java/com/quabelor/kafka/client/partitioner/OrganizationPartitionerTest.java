/*
 * Checks how OrganizationPartitioner turns a UUID record key into a partition, using an anonymous
 * subclass that looks organizations up in a fixed map and a cluster holding partitions 0 to 2 of
 * topic orders. Each test goes through the partition helper, which passes the topic, the key, a
 * value and the cluster, with key bytes and value bytes null.
 */
package com.quabelor.kafka.client.partitioner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.kafka.common.Cluster;
import org.apache.kafka.common.Node;
import org.apache.kafka.common.PartitionInfo;
import org.junit.jupiter.api.Test;

/**
 * Tests {@link OrganizationPartitioner} through a subclass mapping organizations to partitions.
 */
class OrganizationPartitionerTest {

  private static final UUID MAPPED = UUID.randomUUID();
  private static final UUID NEGATIVE = UUID.randomUUID();
  private static final UUID TOO_HIGH = UUID.randomUUID();
  /**
   * Values sit around the three partitions of orders: 2 is the last valid index, -1 is below zero
   * and 3 is one past the end.
   */
  private static final Map<UUID, Integer> MAPPING = Map.of(MAPPED, 2, NEGATIVE, -1, TOO_HIGH, 3);

  private final OrganizationPartitioner partitioner = new OrganizationPartitioner() {
    @Override
    public int organizationToPartition(final UUID organizationId) {
      return MAPPING.get(organizationId);
    }

    @Override
    public void configure(final Map<String, ?> configs) {
    }

    @Override
    public void close() {
    }
  };

  /**
   * Only orders has partition metadata, so any other topic has no known partition count.
   */
  private final Cluster cluster = new Cluster("c", List.of(), List.of(partition(0), partition(1), partition(2)), Set.of(), Set.of());

  private static PartitionInfo partition(final int partition) {
    return new PartitionInfo("orders", partition, null, new Node[0], new Node[0]);
  }

  private int partition(final String topic, final Object key) {
    return partitioner.partition(topic, key, null, "value", null, cluster);
  }

  @Test
  void organizationGoesToItsMappedPartition() {
    assertEquals(2, partition("orders", MAPPED));
  }

  @Test
  void outOfRangeMappingFallsBackToDefaultPartition() {
    assertEquals(OrganizationPartitioner.UNMAPPED_ORG_DEFAULT_PARTITION, partition("orders", NEGATIVE));
    assertEquals(OrganizationPartitioner.UNMAPPED_ORG_DEFAULT_PARTITION, partition("orders", TOO_HIGH));
  }

  @Test
  void topicWithoutPartitionCountGetsMappingUnchecked() {
    // 3 is out of range for orders, yet for a topic absent from the cluster it comes back
    // unchanged.
    assertEquals(3, partition("unknown", TOO_HIGH));
  }

  @Test
  void nullOrNonUuidKeyThrows() {
    assertThrows(IllegalArgumentException.class, () -> partition("orders", null));
    assertThrows(IllegalArgumentException.class, () -> partition("orders", MAPPED.toString()));
  }

}
