package com.zenvinor.info;

import java.io.Serializable;

/**
 * 社区的一条帖子
 */
public class AshamedInfo implements Serializable {
}
