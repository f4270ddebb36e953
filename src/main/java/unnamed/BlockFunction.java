package unnamed;

/**
 * One step of the bitsliced circuits: each implementation updates its shared CipherState in place.
 */
interface BlockFunction {

    /**
     * Both arrays come from the caller; the interface sets no length for them.
     */
    void processBlock(byte[] input, byte[] output);
}
