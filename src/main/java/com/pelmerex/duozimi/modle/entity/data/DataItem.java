package com.pelmerex.duozimi.modle.entity.data;

/**
 * Element type of an unused list in PublishCommentActivity; it has no members.
 */
public class DataItem {
}
