package com.quabelor.kafka.client.partitioner;

import java.util.UUID;

import org.apache.kafka.clients.producer.Partitioner;
import org.apache.kafka.common.Cluster;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Partition topic using the organization id specified in the message key. The implementing class is responsible for
 * mapping each organization to a partition through {@link #organizationToPartition(UUID)}.
 */
public abstract class OrganizationPartitioner implements Partitioner {

  private static final Logger log = LoggerFactory.getLogger(OrganizationPartitioner.class);
  /**
   * Fallback for mapped partitions that are negative or beyond the topic's partition count.
   */
  public static final int UNMAPPED_ORG_DEFAULT_PARTITION = 0;

  public abstract int organizationToPartition(final UUID organizationId);

  @Override
  public int partition(final String topic, final Object key, final byte[] keyBytes, final Object value, final byte[] valueBytes, final Cluster cluster) {

    // Only UUID keys are accepted. A null key or any other type throws, and keyBytes is never
    // read.
    if (!(key instanceof UUID orgId)) {
      throw new IllegalArgumentException("Message key is instance of " + (key == null ? "null" : key.getClass().getSimpleName()) + " instead of UUID");
    }

    // First get the partition for this organization from the subclass mapping
    int partition = organizationToPartition(orgId);

    // Validate against non-negative
    if (partition < 0) {
      log.warn(String.format("Defaulting to partition %d: organization=%s is assigned to partition %d but partitions must be non-negative", UNMAPPED_ORG_DEFAULT_PARTITION, orgId.toString(), partition));
      return UNMAPPED_ORG_DEFAULT_PARTITION;
    }
    
    // Validate against greater than max
    Integer numPartitions = cluster.partitionCountForTopic(topic);
    // A null count means the cluster has no metadata for the topic. The upper bound is then
    // skipped and the mapped partition is returned unchecked. With 5 partitions, a mapping of 7
    // goes to partition 0.
    if (numPartitions != null && partition >= numPartitions) {
      log.warn(String.format("Defaulting to partition %d: organization=%s is assigned to partition %d but topic=%s has only %d partitions", UNMAPPED_ORG_DEFAULT_PARTITION, orgId.toString(), partition, topic, numPartitions));
      return UNMAPPED_ORG_DEFAULT_PARTITION;
    }
    
    // Valid partition, return it.
    return partition;
  }

}
