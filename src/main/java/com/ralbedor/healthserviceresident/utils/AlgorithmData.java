package com.ralbedor.healthserviceresident.utils;

/**
 * 健康卡二维码的算法数据（调用方目前只创建实例）
 */
public class AlgorithmData {
}
