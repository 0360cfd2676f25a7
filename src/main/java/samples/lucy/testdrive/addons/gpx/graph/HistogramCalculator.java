/*
 * Splits the time bounds into fixed-size buckets that start at the lower bound. Each Track in a
 * model is assigned to every bucket its time span touches, and one stacked four-corner shape is
 * built per track and bucket. X is normalized to the time bounds and height to the largest summed
 * bucket distance. Within a bucket, tracks stack upward in name order. The three caches are always
 * cleared together. Geometries are built lazily per bucket, and the model is repartitioned
 * whenever a requested track is missing from one of its buckets.
 */
package samples.lucy.testdrive.addons.gpx.graph;

import com.luciad.model.m;
import com.luciad.shape.H;
import com.luciad.shape.shape2D.aP;
import com.luciad.util.K;
import com.luciad.util.b.b;
import com.luciad.util.b.c;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import samples.format.gpx.model.Track;
import samples.format.gpx.model.TrackModel;
import samples.lucy.testdrive.util.NormalizationUtil;

class HistogramCalculator {

  /**
   * Maps a bucket start time to the tracks touching that bucket; a track can appear in several
   * buckets.
   */
  private final Map<Long, List<Track>> fTrackBuckets = new HashMap<>();
  private final Map<Track, List<H>> fTrackGeometries = new HashMap<>();
  /**
   * Records buckets whose geometries exist, so createGeometries runs once per bucket until the
   * caches are cleared.
   */
  private final Set<Long> fCreatedBuckets = new HashSet<>();
  private final K fTimeBounds;
  private long fBucketSize;

  public HistogramCalculator(long aBucketSize, K aTimeBounds) {
    fTimeBounds = aTimeBounds;
    fBucketSize = aBucketSize;
  }

  public void setBucketSize(long aBucketSize) {
    // Only a real change drops the caches, because every bucket id and geometry depends on the
    // size.
    if (fBucketSize != aBucketSize) {
      fBucketSize = aBucketSize;
      fTrackGeometries.clear();
      fTrackBuckets.clear();
      fCreatedBuckets.clear();
    }
  }

  public List<H> getBucketGeometries(Track aTrack, m aModel) {
    List<Long> buckets = getOrCreateBucket(aTrack, aModel);
    return getOrCreateGeometries(aTrack, buckets);
  }

  public double getMaxBucketDistance(TrackModel aTrackModel) {
    if (fTrackBuckets.isEmpty()) {
      partitionTracks(aTrackModel);
    }
    return calculateMaxBucketDistance();
  }

  private List<Long> getOrCreateBucket(Track aTrack, m aModel) {
    List<Long> buckets = getBucketIds(aTrack);
    for (Long bucket : buckets) {
      List<Track> tracks = fTrackBuckets.get(bucket);
      // A single missing entry marks the partition as stale. The whole model is then
      // repartitioned, which also discards all built geometries.
      if (tracks == null || !tracks.contains(aTrack)) {
        partitionTracks(aModel);
        break;
      }
    }
    return buckets;
  }

  private List<H> getOrCreateGeometries(Track aTrack, List<Long> aBuckets) {
    for (Long bucket : aBuckets) {
      List<Track> tracks = fTrackBuckets.get(bucket);
      if (tracks != null && !fCreatedBuckets.contains(bucket)) {
        createGeometries(bucket);
        fCreatedBuckets.add(bucket);
      }
    }
    // The result is null when the track touches no bucket inside the time bounds.
    return fTrackGeometries.get(aTrack);
  }

  private void partitionTracks(m aModel) {
    fTrackBuckets.clear();
    fCreatedBuckets.clear();
    fTrackGeometries.clear();

    // Enumeration happens while holding what b.ne(aModel) returns, which try-with-resources
    // closes.
    try (c lock = b.ne(aModel)) {
      Enumeration<?> elements = aModel.elements();
      while (elements.hasMoreElements()) {
        Object element = elements.nextElement();
        if (element instanceof Track) {
          addTrackToBucket((Track) element);
        }
      }
    }
  }

  private void addTrackToBucket(Track aTrack) {
    List<Long> buckets = getBucketIds(aTrack);

    for (Long bucket : buckets) {
      fTrackBuckets.computeIfAbsent(bucket, k -> new ArrayList<>()).add(aTrack);
    }
  }

  private double calculateMaxBucketDistance() {
    double maxDistance = 0;
    for (Long bucket : fTrackBuckets.keySet()) {
      double bucketDistance = calculateBucketDistance(bucket);
      maxDistance = Math.max(maxDistance, bucketDistance);
    }
    return maxDistance;
  }

  private double calculateBucketDistance(Long aBucket) {
    long bucketStart = aBucket;
    long bucketEnd = bucketStart + fBucketSize;
    double distance = 0;
    for (Track track : fTrackBuckets.get(aBucket)) {
      distance += track.getDistance(bucketStart, bucketEnd);
    }
    return distance;
  }

  private void createGeometries(Long aBucket) {
    // Recomputed over all buckets each time a bucket is built, so every bucket shares one vertical
    // scale.
    double maxDistance = calculateMaxBucketDistance();
    long bucketEnd = aBucket + fBucketSize;
    long start = (long) fTimeBounds.gdq();
    long end = (long) fTimeBounds.gdr();
    double fixedBucketStart = NormalizationUtil.normalize(aBucket.longValue(), start, end);
    double fixedBucketEnd = NormalizationUtil.normalize(bucketEnd, start, end);

    Map<Track, Double> trackDistances = new HashMap<>();
    double totalDistance = 0;
    List<Track> bucketTracks = fTrackBuckets.get(aBucket);
    // Sorting gives a fixed stacking order and reorders the cached list in place.
    bucketTracks.sort(Comparator.comparing(Track::getName));
    for (Track track : bucketTracks) {

      if (!trackDistances.containsKey(track)) {
        trackDistances.put(track, 0.0);
      }
      trackDistances.put(track, trackDistances.get(track) + track.getDistance(aBucket, aBucket + fBucketSize));

      double fixedDistance = NormalizationUtil.normalize(trackDistances.get(track).doubleValue(), 0.0, maxDistance);

      aP polygon = new aP();
      // Bucket x 0.2 to 0.3 with normalized distances 0.4 then 0.5: the first track spans y 0 to
      // 0.4, the second y 0.4 to 0.9.
      polygon.insert2DPoint(0, fixedBucketStart, totalDistance);
      polygon.insert2DPoint(1, fixedBucketEnd, totalDistance);
      polygon.insert2DPoint(2, fixedBucketEnd, totalDistance + fixedDistance);
      polygon.insert2DPoint(3, fixedBucketStart, totalDistance + fixedDistance);

      totalDistance += fixedDistance;

      if (fTrackGeometries.get(track) == null) {
        fTrackGeometries.put(track, new ArrayList<>());
      }
      fTrackGeometries.get(track).add(polygon);
    }
  }

  private List<Long> getBucketIds(Track aTrack) {
    List<Long> buckets = new ArrayList<>();
    long start = (long) fTimeBounds.gdq();
    long end = (long) fTimeBounds.gdr();
    long trackStartTime = aTrack.getStartTime();
    long trackEndTime = aTrack.getEndTime();
    long bucketStart = start;
    // With bounds 0 to 100 and size 30, the candidates are 0, 30, 60 and 90. A track from 25 to 40
    // matches 0 (its start is inside) and 30 (its end is inside).
    while (bucketStart <= end) {
      long bucketEnd = bucketStart + fBucketSize;
      // Ends are inclusive, so a track starting exactly at 30 lands in both bucket 0 and bucket
      // 30.
      if ((trackStartTime >= bucketStart && trackStartTime <= bucketEnd)
          || (trackEndTime >= bucketStart && trackEndTime <= bucketEnd)
          || (bucketStart >= trackStartTime && bucketEnd <= trackEndTime)) {
        buckets.add(bucketStart);
      }
      bucketStart = bucketStart + fBucketSize;
    }
    return buckets;
  }
}
