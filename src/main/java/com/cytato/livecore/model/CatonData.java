package com.cytato.livecore.model;

/**
 * One stall ("caton") of a stream, as the stream engines record it for QualityStateManager.
 */
public class CatonData {
}
