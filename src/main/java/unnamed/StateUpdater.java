/*
 * Updates, in place, the integral fields of the CipherState given to the constructor by running
 * one fixed, straight-line sequence of AND, OR, XOR and AND-NOT assignments on each processBlock
 * call. Java's bitwise operators act on each bit position separately, so every bit position of the
 * fields is an independent run of the same network. The sequence works in stages: a few fields are
 * updated with ^=, and then serve as inputs from which many scratch fields are rebuilt, and those
 * feed the next update. Many fields are both inputs and scratch values, so moving any assignment
 * can change what later steps read.
 */
package unnamed;

/**
  * Updates the bit lines of the shared CipherState with a fixed bitwise boolean circuit.
  * Implements the processBlock method of the BlockFunction interface.
  */
final class StateUpdater implements BlockFunction {

    /**
     * The CipherState this object changes. The constructor stores the caller's reference rather
     * than a copy, so every change processBlock makes is visible through that same object and to
     * anything else holding it.
     */
    private final CipherState state;

    /**
      * Constructor.
      * Sets the member field to the argument.
      * @param cipherState the state to update
      */
    StateUpdater(CipherState cipherState){
        // No check is made here, so a null argument is stored and the first field access in
        // processBlock then throws NullPointerException. Several StateUpdater objects built on one
        // CipherState all write to the same fields.
        state = cipherState;
    }

    // Reads and writes only the bit lines in state; the input and output arguments are unused.
    @Override
    public final void processBlock(byte[] input, byte[] output) {
        // The first four steps fold four values into wire67: ((wire67 & ~wire34) ^ wire139 |
        // wire105) ^ wire69. For one bit position with wire67=1, wire34=0, wire139=1, wire105=0
        // and wire69=1, the steps give 1, then 0, then 0, then 1. Every other bit position is
        // computed the same way and on its own.
        state.wire67 &= ~state.wire34;
        state.wire67 ^= state.wire139;
        state.wire67 |= state.wire105;
        state.wire67 ^= state.wire69;
        // The finished wire67 is XORed into wire64, and that result into wire45. wire45 keeps this
        // value until the block after the wire29 update reads it, so these steps must stay ahead
        // of those reads.
        state.wire64 ^= state.wire67;
        state.wire45 ^= state.wire64;
        // wire114 becomes ((wire114 | wire2) ^ wire94 | wire34) ^ wire152 and is then mixed into
        // wire96. The AND with wire10 keeps the wire96 bits only where wire10 is 1, so where
        // wire10 is 0 wire43 receives only wire141.
        state.wire114 |= state.wire2;
        state.wire114 ^= state.wire94;
        state.wire114 |= state.wire34;
        state.wire114 ^= state.wire152;
        state.wire96 ^= state.wire114;
        state.wire96 &= state.wire10;
        state.wire96 ^= state.wire141;
        state.wire43 ^= state.wire96;
        // wire78 is XORed with wire116 and the result is folded into wire30. wire78 is then
        // replaced by the new wire30 & wire0, and every later read of wire78 in this group sees
        // that AND rather than the value carried in.
        state.wire78 ^= state.wire116;
        state.wire30 ^= state.wire78;
        state.wire78 = state.wire30 & state.wire0;
        state.wire116 = state.wire62 & ~state.wire78;
        // wire96 and wire141 both start from wire62 & wire78. wire141 is then reduced to wire54 &
        // ~(wire62 & wire78), while wire96 keeps the product until wire18 is XORed into it further
        // down.
        state.wire96 = state.wire62 & state.wire78;
        state.wire141 = state.wire62 & state.wire78;
        state.wire141 = state.wire54 & ~state.wire141;
        state.wire114 = state.wire54 & state.wire78;
        // wire78 now equals wire30 & wire0, so wire0 & ~wire78 reduces to wire0 & ~wire30. With
        // wire0=1 and wire30=1, wire78 is 1 and the result is 0; with wire0=1 and wire30=0 the
        // result is 1.
        state.wire152 = state.wire0 & ~state.wire78;
        state.wire94 = state.wire62 & ~state.wire152;
        state.wire64 = state.wire62 & ~state.wire152;
        state.wire64 ^= state.wire30;
        state.wire67 = state.wire62 & ~state.wire152;
        state.wire67 ^= state.wire78;
        state.wire67 |= state.wire54;
        // Java evaluates the right side before assigning, so this step reads the wire152 set above
        // and only then overwrites it. The three earlier copies of wire62 & ~wire152 into wire94,
        // wire64 and wire67 must come first; after this step the same expression would give wire62
        // & old wire152 instead.
        state.wire152 = state.wire62 & ~state.wire152;
        state.wire69 = state.wire30 | state.wire160;
        state.wire69 ^= state.wire163;
        state.wire69 ^= state.wire38;
        // wire139 becomes (((wire108 & ~wire30) & wire38) ^ wire163) & ~wire6, and is then XORed
        // with the wire69 built just above. Where wire6 is 1 the AND-NOT zeroes the bracket, so
        // wire139 equals wire69 at those positions. wire69 can then be rebuilt.
        state.wire139 = state.wire108 & ~state.wire30;
        state.wire139 &= state.wire38;
        state.wire139 ^= state.wire163;
        state.wire139 &= ~state.wire6;
        state.wire139 ^= state.wire69;
        state.wire69 = state.wire160 & ~state.wire30;
        state.wire69 ^= state.wire59;
        state.wire69 &= state.wire38;
        // wire97 is a scratch value here, holding wire30 | wire0. The next two steps give (wire62
        // & ~wire97) ^ wire97, which equals wire62 | wire97: where wire97 is 1 the XOR yields 1,
        // and where it is 0 the result is wire62. wire87 then keeps wire54 only where wire62 and
        // wire97 are both 0.
        state.wire97 = state.wire30 | state.wire0;
        state.wire87 = state.wire62 & ~state.wire97;
        state.wire87 ^= state.wire97;
        state.wire87 = state.wire54 & ~state.wire87;
        state.wire111 = state.wire62 & state.wire97;
        state.wire111 ^= state.wire30;
        // wire114 receives wire111 before wire111 is narrowed by wire54 two steps later. Swapping
        // the two would feed the narrowed value into wire114.
        state.wire114 ^= state.wire111;
        state.wire114 |= state.wire38;
        state.wire111 = state.wire54 & state.wire111;
        state.wire162 = state.wire97 | state.wire54;
        // wire116 still holds wire62 & ~wire78 from above, and wire97 is still the OR. This step
        // reads that OR just before wire97 is overwritten with wire116 ^ wire54.
        state.wire116 ^= state.wire97;
        state.wire97 = state.wire116 ^ state.wire54;
        // wire18 = wire30 & ~wire0 is read by several of the following steps. It is then rewritten
        // as wire62 & wire18, which reads the old wire18 on its right side, so that rewrite must
        // come after all of those uses.
        state.wire18 = state.wire30 & ~state.wire0;
        state.wire152 ^= state.wire18;
        state.wire152 &= ~state.wire54;
        state.wire152 ^= state.wire153;
        state.wire130 = state.wire18 ^ state.wire62;
        state.wire111 ^= state.wire130;
        state.wire130 = state.wire18 & ~state.wire54;
        state.wire130 ^= state.wire116;
        state.wire130 |= state.wire38;
        state.wire96 ^= state.wire18;
        state.wire116 = state.wire62 & state.wire18;
        state.wire116 ^= state.wire78;
        state.wire116 = state.wire54 & ~state.wire116;
        state.wire116 ^= state.wire96;
        state.wire116 &= ~state.wire38;
        state.wire116 ^= state.wire97;
        state.wire18 = state.wire62 & state.wire18;
        // wire97 is reassigned to wire30 ^ wire0. Reads of wire97 from here until its next
        // assignment see this XOR, not the OR or the wire116 ^ wire54 value it held earlier.
        state.wire97 = state.wire30 ^ state.wire0;
        state.wire18 ^= state.wire97;
        state.wire67 ^= state.wire18;
        state.wire67 &= ~state.wire38;
        state.wire96 = state.wire62 & state.wire97;
        state.wire96 ^= state.wire78;
        state.wire99 = state.wire62 & ~state.wire97;
        state.wire99 ^= state.wire78;
        // These two steps give (wire60 & ~wire30) ^ wire60, which reduces to wire60 & wire30. With
        // wire60=1 and wire30=1, the AND-NOT gives 0 and the XOR gives 1. With wire60=1 and
        // wire30=0, the result is 1 ^ 1 = 0.
        state.wire78 = state.wire60 & ~state.wire30;
        state.wire78 ^= state.wire60;
        state.wire78 &= state.wire38;
        // XORing wire30 in, clearing where wire6 is 1, and XORing wire30 again selects per bit.
        // Where wire6 is 0, the two XORs cancel and the previous wire78 stays; where wire6 is 1,
        // the result is wire30. For example, previous 0, wire30=1 and wire6=1 give 1, then 0, then
        // 1. wire14 & ~ that selection is stored last.
        state.wire78 ^= state.wire30;
        state.wire78 &= ~state.wire6;
        state.wire78 ^= state.wire30;
        state.wire78 = state.wire14 & ~state.wire78;
        // wire147 = wire0 & ~wire30 stays unchanged through the next group and is combined with
        // wire62 three separate times. Each of those copies is modified before the next one is
        // made.
        state.wire147 = state.wire0 & ~state.wire30;
        state.wire144 = state.wire62 & state.wire147;
        state.wire66 = state.wire54 & ~state.wire144;
        state.wire66 ^= state.wire64;
        state.wire66 |= state.wire38;
        state.wire66 ^= state.wire111;
        state.wire144 = state.wire54 & state.wire144;
        state.wire144 ^= state.wire99;
        state.wire99 = state.wire62 & state.wire147;
        state.wire99 ^= state.wire97;
        state.wire141 ^= state.wire99;
        state.wire141 |= state.wire38;
        // (wire62 & wire147) ^ wire147 reduces to wire147 & ~wire62. Where wire147 is 1 the XOR
        // flips wire62; where it is 0 both terms are 0.
        state.wire99 = state.wire62 & state.wire147;
        state.wire99 ^= state.wire147;
        state.wire99 = state.wire54 & state.wire99;
        state.wire99 ^= state.wire18;
        state.wire130 ^= state.wire99;
        state.wire130 &= state.wire46;
        state.wire130 ^= state.wire66;
        // wire121 is updated here and used at once by wire161, wire76 and wire130. Later blocks
        // also read this updated wire121, so it must be set before them.
        state.wire121 ^= state.wire130;
        state.wire161 |= state.wire121;
        state.wire76 &= ~state.wire121;
        state.wire130 = state.wire121 | state.wire157;
        state.wire66 = state.wire54 & state.wire147;
        state.wire66 ^= state.wire153;
        state.wire66 &= ~state.wire38;
        state.wire66 ^= state.wire144;
        state.wire66 = state.wire46 & ~state.wire66;
        state.wire66 ^= state.wire116;
        // After wire9 is updated, the next steps split it against wire134 into separate pieces
        // (wire9 & wire134, wire9 & ~wire134, wire134 & ~wire9). They then combine each piece with
        // wire115 and wire89.
        state.wire9 ^= state.wire66;
        state.wire66 = state.wire9 & state.wire134;
        state.wire116 = state.wire66 & ~state.wire115;
        state.wire144 = state.wire66 & ~state.wire115;
        state.wire137 ^= state.wire66;
        state.wire66 = state.wire9 & ~state.wire134;
        // (wire66 & ~wire115) ^ wire66 reduces to wire66 & wire115. With wire66 = wire9 &
        // ~wire134, this keeps bits where wire9 and wire115 are 1 and wire134 is 0.
        state.wire153 = state.wire66 & ~state.wire115;
        state.wire153 ^= state.wire66;
        state.wire99 = state.wire66 ^ state.wire115;
        state.wire18 = state.wire89 & ~state.wire99;
        state.wire97 = state.wire89 & state.wire99;
        state.wire97 ^= state.wire137;
        state.wire66 &= state.wire89;
        state.wire66 ^= state.wire153;
        // wire153 is reused for wire134 ^ wire9 once its previous value has been taken into
        // wire66.
        state.wire153 = state.wire134 ^ state.wire9;
        state.wire137 = state.wire153 & ~state.wire89;
        state.wire151 ^= state.wire153;
        state.wire111 = state.wire89 & state.wire151;
        state.wire64 = state.wire89 & ~state.wire151;
        state.wire64 ^= state.wire9;
        // wire124 = (wire134 | wire9) & ~wire9, which is wire134 & ~wire9. Meanwhile wire74 keeps
        // the OR for later XORs into wire116, wire86 and wire144.
        state.wire74 = state.wire134 | state.wire9;
        state.wire124 = state.wire74 & ~state.wire9;
        state.wire143 = state.wire89 | state.wire124;
        state.wire143 ^= state.wire99;
        // wire164 absorbs wire124 here and is finished below with wire89 and wire116. It is then
        // cleared by wire96 and by wire63 in later blocks, each time followed by an XOR, before it
        // is XORed into wire30.
        state.wire164 ^= state.wire124;
        state.wire124 = state.wire164 & state.wire89;
        state.wire124 ^= state.wire9;
        state.wire164 &= state.wire89;
        state.wire116 ^= state.wire74;
        state.wire164 ^= state.wire116;
        state.wire86 ^= state.wire74;
        state.wire86 &= ~state.wire89;
        state.wire116 = state.wire9 & ~state.wire115;
        state.wire116 ^= state.wire134;
        state.wire116 &= ~state.wire89;
        state.wire116 ^= state.wire151;
        state.wire151 = state.wire134 & ~state.wire9;
        state.wire144 ^= state.wire151;
        state.wire18 ^= state.wire144;
        state.wire144 = state.wire151 & ~state.wire115;
        state.wire144 ^= state.wire74;
        state.wire111 ^= state.wire144;
        state.wire137 ^= state.wire144;
        state.wire151 &= ~state.wire115;
        state.wire151 ^= state.wire9;
        state.wire158 ^= state.wire151;
        // wire151 becomes (wire89 | (wire9 ^ wire115)) ^ wire153. Where wire89 is 1 the result is
        // ~wire153; otherwise it is wire9 ^ wire115 ^ wire153.
        state.wire151 = state.wire9 ^ state.wire115;
        state.wire151 = state.wire89 | state.wire151;
        state.wire151 ^= state.wire153;
        // wire94 still holds wire62 & ~wire152 from the first group. This step finishes it with
        // wire147, wire54 and wire96 and folds it into wire67 before wire94 is reused.
        state.wire94 ^= state.wire147;
        state.wire94 &= state.wire54;
        state.wire94 ^= state.wire96;
        state.wire67 ^= state.wire94;
        // wire94 becomes ((wire126 ^ wire30) & ~wire38) ^ wire126, then is OR-ed with wire6. Where
        // wire38 is 1 this gives wire126, and where it is 0 it gives wire30. Any bit with wire6
        // set ends as 1.
        state.wire94 = state.wire126 ^ state.wire30;
        state.wire94 &= ~state.wire38;
        state.wire94 ^= state.wire126;
        state.wire94 |= state.wire6;
        // wire126 is reused for wire60 & ~wire30. wire65 and wire96 take it before wire126 is
        // reassigned again.
        state.wire126 = state.wire60 & ~state.wire30;
        state.wire65 ^= state.wire126;
        state.wire65 |= state.wire6;
        state.wire96 = state.wire126 & state.wire38;
        state.wire96 ^= state.wire163;
        state.wire96 |= state.wire6;
        state.wire96 ^= state.wire126;
        // The AND with wire14 and the XORs with wire139 and wire33 complete wire96, which then
        // gates many of the following steps. wire14 still holds the value it had on entry here,
        // because it is updated only much later.
        state.wire96 = state.wire14 & state.wire96;
        state.wire96 ^= state.wire139;
        state.wire96 ^= state.wire33;
        state.wire164 &= ~state.wire96;
        state.wire164 ^= state.wire137;
        // Using wire41 and wire57, the new wire96 is expanded into terms such as wire137 = wire41
        // | wire96, wire106 = wire41 ^ wire96 and wire131 = wire96 & wire41. Each of these is then
        // combined with wire57 and wire3.
        state.wire137 = state.wire96 & ~state.wire41;
        state.wire139 = state.wire57 & state.wire137;
        state.wire137 ^= state.wire57;
        state.wire13 ^= state.wire137;
        state.wire158 |= state.wire96;
        state.wire137 = state.wire41 | state.wire96;
        state.wire126 = state.wire57 & ~state.wire137;
        state.wire126 ^= state.wire96;
        state.wire126 &= state.wire3;
        state.wire163 = state.wire57 & state.wire137;
        state.wire147 = state.wire57 & ~state.wire137;
        state.wire153 = state.wire3 & ~state.wire147;
        state.wire153 ^= state.wire128;
        // wire137 is wire41 | wire96, so wire137 & ~wire96 equals wire41 & ~wire96.
        state.wire128 = state.wire137 & ~state.wire96;
        state.wire144 = state.wire137 ^ state.wire57;
        state.wire74 = state.wire3 | state.wire144;
        // wire131 is read once more, through this XOR into wire126, before it is reassigned to
        // wire96 & wire41. That read order must be kept.
        state.wire131 ^= state.wire137;
        state.wire126 ^= state.wire131;
        state.wire131 = state.wire96 & state.wire41;
        state.wire99 = state.wire3 | state.wire131;
        state.wire100 = state.wire131 ^ state.wire57;
        state.wire100 ^= state.wire3;
        state.wire138 = state.wire96 & ~state.wire131;
        state.wire139 ^= state.wire138;
        state.wire72 ^= state.wire138;
        state.wire72 |= state.wire3;
        state.wire72 ^= state.wire57;
        state.wire150 ^= state.wire138;
        // wire138 takes wire3 & ~wire150 before wire150 is rebuilt below. wire138 is finished much
        // later with wire49 and wire99.
        state.wire138 = state.wire3 & ~state.wire150;
        state.wire106 = state.wire41 ^ state.wire96;
        state.wire163 ^= state.wire106;
        state.wire163 |= state.wire3;
        state.wire155 = state.wire57 & state.wire106;
        state.wire155 ^= state.wire131;
        state.wire155 &= ~state.wire3;
        state.wire155 ^= state.wire150;
        state.wire150 = state.wire57 & state.wire106;
        state.wire150 ^= state.wire128;
        state.wire150 = state.wire3 & ~state.wire150;
        state.wire106 = state.wire57 & ~state.wire106;
        state.wire106 ^= state.wire137;
        state.wire106 |= state.wire3;
        state.wire106 ^= state.wire147;
        state.wire79 ^= state.wire96;
        state.wire163 ^= state.wire79;
        state.wire127 ^= state.wire79;
        // Here several accumulators begun earlier are finished with wire96. wire124 and wire86 are
        // OR-ed with it, while wire18, wire64 and wire111 are cleared where it is 1; each is then
        // XORed with another partial. In the clearing form the result is y where wire96 is 1 and x
        // ^ y where it is 0, so x=1, y=0 and wire96=1 give 0.
        state.wire124 |= state.wire96;
        state.wire124 ^= state.wire66;
        state.wire66 = state.wire3 & ~state.wire96;
        state.wire66 ^= state.wire139;
        state.wire18 &= ~state.wire96;
        state.wire18 ^= state.wire97;
        state.wire64 &= ~state.wire96;
        state.wire64 ^= state.wire151;
        // (wire57 & ~wire96) ^ wire96 reduces to wire57 | wire96. That value feeds wire150, and
        // wire3 | it goes into wire151.
        state.wire151 = state.wire57 & ~state.wire96;
        state.wire151 ^= state.wire96;
        state.wire150 ^= state.wire151;
        state.wire151 = state.wire3 | state.wire151;
        state.wire111 &= ~state.wire96;
        state.wire111 ^= state.wire116;
        state.wire86 |= state.wire96;
        state.wire86 ^= state.wire143;
        // wire143 and wire59 are reused here. wire143 first holds (wire75 & ~wire30) ^ wire59,
        // which goes into wire59 (masked by wire38) and into wire71. wire143 is then rebuilt from
        // wire108, wire30 and wire160.
        state.wire143 = state.wire75 & ~state.wire30;
        state.wire143 ^= state.wire59;
        state.wire59 = state.wire143 & state.wire38;
        state.wire71 ^= state.wire143;
        state.wire143 = state.wire108 & ~state.wire30;
        state.wire143 ^= state.wire160;
        state.wire59 ^= state.wire143;
        state.wire59 |= state.wire6;
        // Assigning wire75 & ~wire30 to wire75 is the same as wire75 &= ~wire30. wire75 still
        // holds its entry value here, because the earlier steps only read it.
        state.wire75 = state.wire75 & ~state.wire30;
        state.wire75 ^= state.wire108;
        state.wire75 &= state.wire38;
        // wire160 is reused for wire30 ^ wire62 after its entry value was read above. It is XORed
        // into wire162 and wire87, which in turn finish wire141 and wire114.
        state.wire160 = state.wire30 ^ state.wire62;
        state.wire162 ^= state.wire160;
        state.wire141 ^= state.wire162;
        state.wire87 ^= state.wire160;
        state.wire114 ^= state.wire87;
        // wire46 & ~wire114 keeps wire46 only where wire114 is 0. After the XOR with wire67, the
        // result updates wire11, which a later step reads through &= ~wire11.
        state.wire114 = state.wire46 & ~state.wire114;
        state.wire114 ^= state.wire67;
        state.wire11 ^= state.wire114;
        // wire114 here, and wire75 a few steps below, both start from wire30 | wire60. The two
        // copies diverge through XOR with wire92 and wire22 respectively.
        state.wire114 = state.wire30 | state.wire60;
        state.wire114 ^= state.wire92;
        state.wire69 ^= state.wire114;
        state.wire75 ^= state.wire114;
        state.wire59 ^= state.wire75;
        state.wire75 = state.wire30 | state.wire60;
        state.wire75 ^= state.wire22;
        // Clearing by wire38 and then OR-ing wire6 means any bit set in wire6 becomes 1, whatever
        // the other inputs, before the XOR with wire69.
        state.wire75 &= ~state.wire38;
        state.wire75 |= state.wire6;
        state.wire75 ^= state.wire69;
        state.wire75 = state.wire14 & ~state.wire75;
        state.wire69 = state.wire30 | state.wire108;
        state.wire69 &= state.wire38;
        state.wire69 ^= state.wire143;
        state.wire94 ^= state.wire69;
        state.wire78 ^= state.wire94;
        // wire29 is updated here, and wire78 is then reused for wire45 ^ wire29, with wire45 as
        // set near the start. The steps that follow split wire45 and wire29 into wire110 = wire45
        // & wire29, wire94 = wire29 & ~wire45 and wire95 = wire45 & ~wire29.
        state.wire29 ^= state.wire78;
        state.wire78 = state.wire45 ^ state.wire29;
        // wire95 becomes (wire95 | wire29) ^ wire73, reading the old wire73. That value is then
        // split into two pieces with no set bits in common: wire73 takes the part outside wire121,
        // and wire95 takes wire121 & ~value. Both pieces are XORed with wire113 before going to
        // wire34 and wire149.
        state.wire95 |= state.wire29;
        state.wire95 ^= state.wire73;
        state.wire73 = state.wire95 & ~state.wire121;
        state.wire95 = state.wire121 & ~state.wire95;
        state.wire113 &= ~state.wire29;
        state.wire113 ^= state.wire110;
        state.wire73 ^= state.wire113;
        state.wire34 ^= state.wire73;
        state.wire95 ^= state.wire113;
        state.wire149 ^= state.wire95;
        // The same split is applied to (wire145 & ~wire29) ^ wire85: wire85 takes the piece
        // outside wire121 and wire145 the piece inside. Each is XORed with wire107 and sent to
        // wire62 and wire52.
        state.wire145 &= ~state.wire29;
        state.wire145 ^= state.wire85;
        state.wire85 = state.wire145 & ~state.wire121;
        state.wire145 = state.wire121 & ~state.wire145;
        state.wire95 = state.wire45 & ~state.wire29;
        state.wire113 = state.wire95 & ~state.wire37;
        state.wire73 = state.wire95 & ~state.wire37;
        state.wire110 = state.wire45 & state.wire29;
        state.wire94 = state.wire29 & ~state.wire110;
        state.wire69 = state.wire37 | state.wire94;
        // (wire29 | wire45) & ~wire29 reduces to wire45 & ~wire29, the same bits as wire95 above.
        state.wire143 = state.wire29 | state.wire45;
        state.wire143 &= ~state.wire29;
        state.wire107 |= state.wire29;
        state.wire107 ^= state.wire120;
        state.wire85 ^= state.wire107;
        state.wire62 ^= state.wire85;
        state.wire145 ^= state.wire107;
        state.wire52 ^= state.wire145;
        state.wire145 = state.wire29 & ~state.wire45;
        // wire122 and wire68 carry wire30, together with wire38, wire152, wire46 and wire141, into
        // wire61. wire61 then drives the next block together with wire15, wire31, wire23, wire7
        // and wire39.
        state.wire122 ^= state.wire30;
        state.wire68 ^= state.wire122;
        state.wire68 &= ~state.wire38;
        state.wire68 ^= state.wire152;
        state.wire68 &= state.wire46;
        state.wire68 ^= state.wire141;
        state.wire61 ^= state.wire68;
        state.wire68 = state.wire31 | state.wire61;
        state.wire141 = state.wire15 & ~state.wire61;
        state.wire152 = state.wire15 & ~state.wire61;
        // wire122 becomes wire31 & ~(wire15 & wire61). The step before places the product in
        // wire122 only so that it can be read here.
        state.wire122 = state.wire15 & state.wire61;
        state.wire122 = state.wire31 & ~state.wire122;
        state.wire133 ^= state.wire61;
        // wire107 = wire61 & ~wire23, so wire120 = wire61 & ~wire107 reduces to wire61 & wire23.
        // These are the same bits that wire67 takes a few steps later.
        state.wire107 = state.wire61 & ~state.wire23;
        state.wire85 = state.wire15 & state.wire107;
        state.wire120 = state.wire61 & ~state.wire107;
        state.wire114 = state.wire31 & ~state.wire120;
        // (wire15 & ~wire107) ^ wire107 reduces to wire15 | wire107.
        state.wire92 = state.wire15 & ~state.wire107;
        state.wire92 ^= state.wire107;
        state.wire67 = state.wire61 & state.wire23;
        state.wire87 = state.wire67 ^ state.wire15;
        state.wire68 ^= state.wire87;
        state.wire87 &= state.wire31;
        state.wire160 = state.wire15 & state.wire61;
        state.wire162 = state.wire15 & ~state.wire61;
        state.wire162 &= state.wire31;
        // wire140's previous value is read here, one step before it is reassigned to (wire15 &
        // ~wire61) ^ wire107. The wire7 & ~ step that follows keeps wire7 only where the bracket
        // is 0.
        state.wire162 ^= state.wire140;
        state.wire162 = state.wire7 & ~state.wire162;
        state.wire140 = state.wire15 & ~state.wire61;
        state.wire140 ^= state.wire107;
        state.wire107 = state.wire15 & state.wire61;
        state.wire107 ^= state.wire67;
        // (wire107 & ~wire31) ^ wire107 reduces to wire107 & wire31, the same product wire116
        // takes on this step. After the AND with wire7 and the OR with wire39, wire97 is wire39 |
        // (wire7 & wire107 & wire31).
        state.wire116 = state.wire107 & state.wire31;
        state.wire97 = state.wire107 & ~state.wire31;
        state.wire97 ^= state.wire107;
        state.wire97 = state.wire7 & state.wire97;
        state.wire97 = state.wire39 | state.wire97;
        state.wire107 = state.wire15 & state.wire61;
        state.wire139 = state.wire15 & ~state.wire61;
        state.wire139 ^= state.wire67;
        state.wire139 &= state.wire31;
        state.wire139 ^= state.wire133;
        state.wire139 = state.wire7 & state.wire139;
        // wire133 already received wire61 by XOR above. It is now reused for wire23 ^ wire61, and
        // that value drives wire107, wire67, wire141 and wire87 before wire133 changes again.
        state.wire133 = state.wire23 ^ state.wire61;
        state.wire107 ^= state.wire133;
        state.wire107 &= ~state.wire31;
        state.wire107 ^= state.wire140;
        state.wire67 = state.wire15 & ~state.wire133;
        state.wire67 &= state.wire31;
        state.wire141 ^= state.wire133;
        state.wire116 ^= state.wire141;
        state.wire116 = state.wire7 & state.wire116;
        state.wire116 ^= state.wire68;
        state.wire87 ^= state.wire133;
        state.wire136 ^= state.wire87;
        // wire110 still holds wire45 & wire29 from the block above, so wire87 keeps wire61 only
        // where that product is 0.
        state.wire87 = state.wire61 & ~state.wire110;
        state.wire133 = state.wire23 & ~state.wire61;
        state.wire68 = state.wire31 & ~state.wire133;
        state.wire68 ^= state.wire140;
        state.wire68 = state.wire7 & state.wire68;
        state.wire152 ^= state.wire133;
        state.wire140 = state.wire31 & ~state.wire152;
        state.wire140 ^= state.wire120;
        state.wire68 ^= state.wire140;
        state.wire68 &= ~state.wire39;
        state.wire68 ^= state.wire116;
        state.wire50 ^= state.wire68;
        state.wire152 = state.wire31 & ~state.wire152;
        state.wire152 ^= state.wire92;
        state.wire162 ^= state.wire152;
        state.wire152 = state.wire133 | state.wire61;
        state.wire160 ^= state.wire152;
        state.wire122 ^= state.wire160;
        state.wire122 = state.wire7 & state.wire122;
        state.wire122 ^= state.wire114;
        // The OR with wire39 sets every bit where wire39 is 1 before the two XORs. At those
        // positions wire122 ends up as ~(wire136 ^ wire28).
        state.wire122 |= state.wire39;
        state.wire122 ^= state.wire136;
        state.wire122 ^= state.wire28;
        state.wire85 ^= state.wire152;
        state.wire67 ^= state.wire85;
        state.wire139 ^= state.wire67;
        state.wire139 &= ~state.wire39;
        state.wire139 ^= state.wire162;
        // wire54 is updated here. Steps above read its entry value, while the copies of wire54 &
        // ~wire0 made after wire0 changes read this new one.
        state.wire54 ^= state.wire139;
        // (wire15 & wire133) ^ wire133 reduces to wire133 & ~wire15. wire139 therefore becomes
        // wire7 & ~(wire133 & ~wire15) before the XOR with wire107.
        state.wire139 = state.wire15 & state.wire133;
        state.wire139 ^= state.wire133;
        state.wire139 = state.wire7 & ~state.wire139;
        state.wire139 ^= state.wire107;
        state.wire97 ^= state.wire139;
        state.wire32 ^= state.wire97;
        // wire108 still holds its entry value here. This chain updates it in place with wire30,
        // wire60, wire38, wire6 and wire71, then sends it through wire75 into wire55.
        state.wire108 = state.wire108 & ~state.wire30;
        state.wire108 ^= state.wire60;
        state.wire108 &= state.wire38;
        state.wire108 |= state.wire6;
        state.wire108 ^= state.wire71;
        state.wire75 ^= state.wire108;
        state.wire55 ^= state.wire75;
        // wire48 and wire91 are both masked by the new wire55. The wire91 step reads the previous
        // wire91 on its right side.
        state.wire48 &= ~state.wire55;
        state.wire91 = state.wire55 & ~state.wire91;
        state.wire75 = state.wire30 | state.wire60;
        state.wire75 = state.wire38 & ~state.wire75;
        state.wire65 ^= state.wire75;
        state.wire65 &= state.wire14;
        state.wire65 ^= state.wire59;
        state.wire51 ^= state.wire65;
        state.wire142 ^= state.wire51;
        // This block combines wire51 with wire5, wire27 and wire121. wire75 first holds wire51 &
        // ~wire5 and later wire5 & ~wire51. Expressions such as wire75 & ~wire27 are recomputed
        // because their earlier copies have been changed by the time they are needed again.
        state.wire65 = state.wire5 | state.wire51;
        state.wire59 = state.wire27 | state.wire65;
        state.wire59 |= state.wire121;
        state.wire65 |= state.wire27;
        state.wire75 = state.wire51 & ~state.wire5;
        state.wire108 = state.wire75 & ~state.wire27;
        state.wire71 = state.wire75 & ~state.wire121;
        state.wire97 = state.wire75 ^ state.wire27;
        state.wire97 ^= state.wire121;
        state.wire139 = state.wire51 & ~state.wire75;
        state.wire107 = state.wire121 | state.wire139;
        state.wire107 ^= state.wire51;
        state.wire133 = state.wire139 ^ state.wire27;
        state.wire133 &= ~state.wire121;
        state.wire133 ^= state.wire157;
        state.wire65 ^= state.wire139;
        state.wire65 &= ~state.wire121;
        state.wire65 ^= state.wire51;
        state.wire139 = state.wire75 & ~state.wire27;
        state.wire157 = state.wire27 | state.wire75;
        state.wire76 ^= state.wire157;
        state.wire157 = state.wire51 & ~state.wire27;
        state.wire162 = state.wire51 & state.wire5;
        state.wire67 = state.wire5 ^ state.wire51;
        state.wire85 = state.wire67 & ~state.wire27;
        state.wire85 ^= state.wire162;
        state.wire161 ^= state.wire85;
        state.wire85 = state.wire67 & ~state.wire27;
        state.wire85 ^= state.wire75;
        state.wire157 ^= state.wire67;
        state.wire157 |= state.wire121;
        state.wire75 = state.wire5 & ~state.wire51;
        state.wire162 = state.wire27 | state.wire75;
        state.wire162 ^= state.wire67;
        state.wire157 ^= state.wire162;
        state.wire162 = state.wire27 | state.wire75;
        state.wire162 ^= state.wire5;
        state.wire152 = state.wire121 | state.wire162;
        state.wire71 ^= state.wire162;
        // wire75 is now wire5 & ~wire51, so wire162 = wire75 | wire51 equals wire5 | wire51.
        // wire136 is rebuilt from wire162 & ~wire27 three times, since each copy is XORed into a
        // different field.
        state.wire162 = state.wire75 | state.wire51;
        state.wire136 = state.wire162 & ~state.wire27;
        state.wire130 ^= state.wire136;
        state.wire59 ^= state.wire136;
        state.wire136 = state.wire162 & ~state.wire27;
        state.wire136 ^= state.wire51;
        state.wire152 ^= state.wire136;
        state.wire136 = state.wire162 & ~state.wire27;
        state.wire136 ^= state.wire67;
        state.wire136 |= state.wire121;
        state.wire139 ^= state.wire162;
        state.wire136 ^= state.wire139;
        state.wire139 = state.wire75 & ~state.wire27;
        state.wire139 ^= state.wire67;
        state.wire139 |= state.wire121;
        state.wire139 ^= state.wire142;
        state.wire108 ^= state.wire75;
        state.wire108 ^= state.wire121;
        // wire1, wire25 and wire33 each read their own previous values on the right side. wire25
        // ends as wire33 & ~(wire1 & ~wire25), with wire1 already replaced by wire17 & ~wire1.
        state.wire1 = state.wire17 & ~state.wire1;
        state.wire25 = state.wire1 & ~state.wire25;
        state.wire25 = state.wire33 & ~state.wire25;
        state.wire80 ^= state.wire25;
        state.wire80 |= state.wire63;
        state.wire80 ^= state.wire103;
        // wire12 is updated here and then combined with wire4, wire101, wire112, wire146, wire20
        // and wire36. wire12 changes again later, and the steps in between read this first value.
        state.wire12 ^= state.wire80;
        state.wire80 = state.wire12 & ~state.wire101;
        state.wire80 &= ~state.wire36;
        state.wire103 = state.wire12 & state.wire4;
        state.wire103 ^= state.wire20;
        state.wire25 = state.wire4 ^ state.wire12;
        // (wire12 & ~wire112) ^ wire112 reduces to wire12 | wire112. The OR with wire36 then sets
        // every bit where wire36 is 1.
        state.wire33 = state.wire12 & ~state.wire112;
        state.wire33 ^= state.wire112;
        state.wire33 |= state.wire36;
        state.wire1 = state.wire12 & state.wire4;
        state.wire1 ^= state.wire70;
        state.wire70 = state.wire12 & ~state.wire146;
        state.wire70 ^= state.wire112;
        state.wire17 = state.wire70 | state.wire36;
        state.wire17 ^= state.wire25;
        state.wire70 |= state.wire36;
        state.wire70 ^= state.wire1;
        state.wire70 |= state.wire28;
        state.wire1 = state.wire12 & ~state.wire20;
        state.wire1 ^= state.wire98;
        state.wire33 ^= state.wire1;
        // wire104 here, and wire129 below, are rebuilt from their own previous values, as wire12 &
        // wire104 and wire12 & ~wire129.
        state.wire104 = state.wire12 & state.wire104;
        state.wire104 |= state.wire36;
        state.wire1 = state.wire12 & ~state.wire4;
        state.wire1 ^= state.wire146;
        state.wire104 ^= state.wire1;
        state.wire70 ^= state.wire104;
        state.wire129 = state.wire12 & ~state.wire129;
        state.wire129 ^= state.wire101;
        state.wire80 ^= state.wire129;
        state.wire129 = state.wire12 & ~state.wire146;
        state.wire129 &= ~state.wire36;
        state.wire129 ^= state.wire103;
        state.wire129 &= ~state.wire28;
        state.wire129 ^= state.wire17;
        state.wire146 = state.wire12 & state.wire146;
        state.wire146 ^= state.wire112;
        state.wire77 ^= state.wire146;
        state.wire77 |= state.wire28;
        state.wire77 ^= state.wire33;
        // wire33 is reused: (wire58 & ~wire77) ^ wire70 is XORed into wire63. wire63 then opens
        // the next block with wire31, wire39, wire55 and wire47.
        state.wire33 = state.wire58 & ~state.wire77;
        state.wire33 ^= state.wire70;
        state.wire63 ^= state.wire33;
        state.wire33 = state.wire31 & ~state.wire63;
        state.wire112 = state.wire39 & ~state.wire33;
        state.wire17 = state.wire33 ^ state.wire39;
        state.wire17 &= ~state.wire55;
        state.wire103 = state.wire39 & state.wire33;
        state.wire103 &= ~state.wire55;
        state.wire103 ^= state.wire33;
        state.wire101 = state.wire31 & ~state.wire33;
        // With wire101 = wire31 & ~wire33, (wire39 & ~wire101) ^ wire101 reduces to wire39 |
        // wire101. wire101 is then itself narrowed to wire39 & ~wire101 and OR-ed with wire55.
        state.wire104 = state.wire39 & ~state.wire101;
        state.wire104 ^= state.wire101;
        state.wire101 = state.wire39 & ~state.wire101;
        state.wire101 |= state.wire55;
        state.wire1 = state.wire39 & ~state.wire33;
        // wire98 = wire63 ^ wire31 is read into wire25, wire142, wire67 and wire112 before it is
        // rewritten as wire39 & ~wire98.
        state.wire98 = state.wire63 ^ state.wire31;
        state.wire25 = state.wire39 & state.wire98;
        state.wire25 ^= state.wire33;
        state.wire142 = state.wire39 & state.wire98;
        state.wire67 = state.wire98 ^ state.wire39;
        state.wire67 &= ~state.wire55;
        state.wire112 ^= state.wire98;
        state.wire101 ^= state.wire112;
        state.wire98 = state.wire39 & ~state.wire98;
        state.wire98 ^= state.wire33;
        state.wire48 ^= state.wire98;
        state.wire48 = state.wire47 & ~state.wire48;
        state.wire98 = state.wire63 & state.wire31;
        state.wire98 = state.wire39 & state.wire98;
        state.wire98 ^= state.wire31;
        state.wire98 |= state.wire55;
        state.wire33 = state.wire39 & ~state.wire63;
        state.wire98 ^= state.wire33;
        // wire124 = (wire63 & ~wire124) ^ wire64 gives wire12 its second update. Later reads of
        // wire12 see this value.
        state.wire124 = state.wire63 & ~state.wire124;
        state.wire124 ^= state.wire64;
        state.wire12 ^= state.wire124;
        // Clearing wire164 where wire63 is 1 and then XORing wire86 means wire30 receives exactly
        // wire86 at those positions. This is wire30's second update, and every later read of
        // wire30 sees it.
        state.wire164 &= ~state.wire63;
        state.wire164 ^= state.wire86;
        state.wire30 ^= state.wire164;
        state.wire164 = state.wire63 | state.wire31;
        state.wire118 ^= state.wire164;
        state.wire124 = state.wire55 & ~state.wire118;
        state.wire124 ^= state.wire104;
        state.wire124 = state.wire47 & ~state.wire124;
        state.wire118 |= state.wire55;
        state.wire64 = state.wire55 & ~state.wire164;
        state.wire64 ^= state.wire112;
        state.wire64 &= state.wire47;
        state.wire112 = state.wire39 & state.wire63;
        state.wire111 = state.wire63 & ~state.wire111;
        state.wire111 ^= state.wire86;
        state.wire26 ^= state.wire111;
        state.wire111 = state.wire50 & state.wire26;
        // With wire26 updated, its relations to wire34 are stored for the wire105 block: wire86 =
        // wire34 ^ wire26, wire33 = wire34 & wire26, wire162 = wire34 & ~wire26 and wire160 =
        // wire26 & ~wire34. wire114 and wire92 both equal wire26 | wire34.
        state.wire86 = state.wire34 ^ state.wire26;
        state.wire33 = state.wire34 & state.wire26;
        state.wire162 = state.wire34 & ~state.wire26;
        state.wire114 = state.wire26 | state.wire162;
        state.wire160 = state.wire26 & ~state.wire34;
        state.wire92 = state.wire26 | state.wire34;
        state.wire68 = state.wire39 & ~state.wire63;
        // (wire39 & ~wire63) ^ wire63 reduces to wire39 | wire63.
        state.wire68 ^= state.wire63;
        state.wire116 = state.wire68 & ~state.wire55;
        state.wire158 &= state.wire63;
        state.wire158 ^= state.wire18;
        state.wire40 ^= state.wire158;
        state.wire123 ^= state.wire63;
        state.wire91 ^= state.wire123;
        state.wire67 ^= state.wire123;
        state.wire67 &= state.wire47;
        state.wire67 ^= state.wire91;
        state.wire91 = state.wire63 & ~state.wire31;
        state.wire142 ^= state.wire91;
        state.wire17 ^= state.wire142;
        state.wire48 ^= state.wire17;
        state.wire125 ^= state.wire91;
        state.wire125 &= ~state.wire55;
        state.wire125 ^= state.wire25;
        state.wire125 &= state.wire47;
        state.wire125 ^= state.wire103;
        // The OR with wire89 sets the bits where wire89 is 1. At those positions wire8 is XORed
        // with ~wire112 instead of wire125 ^ wire112.
        state.wire125 |= state.wire89;
        state.wire112 ^= state.wire91;
        state.wire112 = state.wire47 & ~state.wire112;
        state.wire112 ^= state.wire101;
        state.wire125 ^= state.wire112;
        state.wire8 ^= state.wire125;
        // wire91 is wire63 & ~wire31 at this point, so (wire39 & wire91) ^ wire91 reduces to
        // wire91 & ~wire39.
        state.wire125 = state.wire39 & state.wire91;
        state.wire125 ^= state.wire91;
        state.wire125 &= ~state.wire55;
        state.wire125 ^= state.wire164;
        state.wire124 ^= state.wire125;
        state.wire124 &= ~state.wire89;
        state.wire124 ^= state.wire48;
        state.wire124 ^= state.wire58;
        state.wire1 ^= state.wire91;
        state.wire116 ^= state.wire1;
        state.wire64 ^= state.wire116;
        // wire91 still holds wire63 & ~wire31, so wire31 | wire91 equals wire31 | wire63.
        state.wire91 = state.wire31 | state.wire91;
        state.wire116 = state.wire91 ^ state.wire39;
        state.wire116 &= ~state.wire55;
        state.wire116 ^= state.wire68;
        state.wire116 = state.wire47 & ~state.wire116;
        state.wire116 ^= state.wire98;
        state.wire116 |= state.wire89;
        state.wire116 ^= state.wire67;
        // wire60 is updated here. Using it with the new wire30, wire116 = (wire30 | wire60) ^
        // wire60 reduces to wire30 & ~wire60. wire67, wire68 and wire48 each get their own copy of
        // wire60 & ~wire30 before they diverge.
        state.wire60 ^= state.wire116;
        state.wire116 = state.wire30 | state.wire60;
        state.wire116 ^= state.wire60;
        state.wire67 = state.wire60 & ~state.wire30;
        state.wire98 = state.wire60 & ~state.wire122;
        state.wire68 = state.wire60 & ~state.wire30;
        state.wire1 = state.wire30 | state.wire60;
        state.wire48 = state.wire60 & ~state.wire30;
        state.wire91 = state.wire39 & state.wire91;
        state.wire91 ^= state.wire164;
        state.wire118 ^= state.wire91;
        state.wire118 &= state.wire47;
        state.wire91 = state.wire55 | state.wire91;
        state.wire91 ^= state.wire104;
        state.wire118 ^= state.wire91;
        state.wire118 &= ~state.wire89;
        state.wire118 ^= state.wire64;
        state.wire10 ^= state.wire118;
        // wire77 still holds its value from the wire12 block. Clearing it where wire58 is 1 and
        // XORing wire70 produces the update to wire53.
        state.wire77 &= ~state.wire58;
        state.wire77 ^= state.wire70;
        state.wire53 ^= state.wire77;
        // The wire53 block reuses the earlier pieces of wire45 and wire29: wire110, wire145,
        // wire78, wire94 and wire95. It masks the results with wire37, wire61 and wire7.
        state.wire77 = state.wire29 ^ state.wire53;
        state.wire77 &= ~state.wire37;
        state.wire70 = state.wire53 & state.wire110;
        state.wire70 &= ~state.wire37;
        state.wire118 = state.wire53 & state.wire145;
        state.wire118 ^= state.wire78;
        state.wire118 &= ~state.wire37;
        state.wire64 = state.wire53 & state.wire78;
        state.wire64 ^= state.wire78;
        state.wire91 = state.wire53 & ~state.wire29;
        state.wire91 &= state.wire37;
        state.wire104 = state.wire53 & ~state.wire45;
        state.wire113 ^= state.wire104;
        state.wire113 &= state.wire61;
        state.wire104 = state.wire53 & ~state.wire45;
        state.wire104 ^= state.wire94;
        state.wire118 ^= state.wire104;
        state.wire113 ^= state.wire118;
        state.wire113 |= state.wire7;
        state.wire118 = state.wire95 ^ state.wire53;
        state.wire118 ^= state.wire37;
        // (wire53 & ~wire29) ^ wire29 reduces to wire53 | wire29.
        state.wire104 = state.wire53 & ~state.wire29;
        state.wire104 ^= state.wire29;
        state.wire164 = state.wire104 & ~state.wire37;
        state.wire164 ^= state.wire78;
        state.wire104 = state.wire37 | state.wire104;
        state.wire104 ^= state.wire53;
        state.wire104 &= state.wire61;
        state.wire104 ^= state.wire164;
        state.wire113 ^= state.wire104;
        // wire2 is updated and combined with wire149 and the wire34/wire26 pieces. wire113,
        // wire104 and wire125 all start as wire2 & ~wire149, and wire125 then becomes (wire2 &
        // ~wire149) ^ wire2, which is wire2 & wire149.
        state.wire2 ^= state.wire113;
        state.wire113 = state.wire2 & ~state.wire149;
        state.wire104 = state.wire2 & ~state.wire149;
        state.wire164 = state.wire162 & state.wire2;
        state.wire164 |= state.wire10;
        state.wire125 = state.wire2 & ~state.wire149;
        state.wire125 ^= state.wire2;
        state.wire112 = state.wire86 & ~state.wire2;
        state.wire101 = state.wire2 & ~state.wire160;
        state.wire101 &= ~state.wire10;
        state.wire103 = state.wire53 & ~state.wire29;
        state.wire103 ^= state.wire110;
        state.wire73 ^= state.wire103;
        state.wire73 &= state.wire61;
        state.wire103 = state.wire53 & state.wire110;
        state.wire103 ^= state.wire78;
        state.wire25 = state.wire53 & state.wire45;
        state.wire91 ^= state.wire25;
        state.wire91 &= state.wire61;
        state.wire91 ^= state.wire70;
        state.wire91 |= state.wire7;
        state.wire25 |= state.wire37;
        state.wire25 ^= state.wire64;
        state.wire73 ^= state.wire25;
        state.wire95 = state.wire53 & state.wire95;
        state.wire95 ^= state.wire29;
        state.wire69 ^= state.wire95;
        state.wire69 = state.wire61 & ~state.wire69;
        state.wire145 ^= state.wire53;
        state.wire95 = state.wire53 & ~state.wire110;
        state.wire95 ^= state.wire143;
        state.wire95 = state.wire37 & ~state.wire95;
        state.wire95 ^= state.wire103;
        state.wire87 ^= state.wire95;
        state.wire91 ^= state.wire87;
        // wire4 is updated and, with wire26 and wire50, yields the pieces used below. For example,
        // wire143 = wire4 & ~wire26, and wire25 = wire4 & ~wire143 reduces to wire4 & wire26.
        state.wire4 ^= state.wire91;
        state.wire91 = state.wire12 & state.wire4;
        state.wire87 = state.wire4 & state.wire26;
        state.wire95 = state.wire50 & state.wire87;
        state.wire111 ^= state.wire87;
        state.wire143 = state.wire4 & ~state.wire26;
        state.wire25 = state.wire4 & ~state.wire143;
        state.wire64 = state.wire50 & ~state.wire25;
        state.wire70 = state.wire50 & ~state.wire143;
        // wire17, wire142, wire123 and wire158 each take wire50 & wire143 while wire143 is still
        // wire4 & ~wire26. wire143 is rebuilt from itself only after those copies are made.
        state.wire17 = state.wire50 & state.wire143;
        state.wire142 = state.wire50 & state.wire143;
        state.wire123 = state.wire50 & state.wire143;
        state.wire123 ^= state.wire26;
        state.wire95 ^= state.wire143;
        state.wire158 = state.wire50 & state.wire143;
        state.wire143 = state.wire50 & ~state.wire143;
        state.wire143 ^= state.wire26;
        // (wire50 & ~wire4) ^ wire4 reduces to wire50 | wire4.
        state.wire18 = state.wire50 & ~state.wire4;
        state.wire18 ^= state.wire4;
        state.wire140 = state.wire26 ^ state.wire4;
        state.wire70 ^= state.wire140;
        state.wire120 = state.wire50 & ~state.wire140;
        state.wire120 ^= state.wire87;
        state.wire87 = state.wire50 & state.wire140;
        state.wire87 ^= state.wire25;
        state.wire25 = state.wire26 | state.wire4;
        state.wire158 ^= state.wire25;
        state.wire64 ^= state.wire25;
        state.wire141 = state.wire50 & ~state.wire4;
        state.wire141 ^= state.wire140;
        state.wire79 = state.wire50 & ~state.wire4;
        state.wire79 ^= state.wire25;
        state.wire25 = state.wire26 & ~state.wire4;
        state.wire147 = state.wire50 & state.wire25;
        state.wire142 ^= state.wire25;
        // wire25 is now wire26 & ~wire4, so wire25 | wire4 equals wire26 | wire4.
        state.wire137 = state.wire25 | state.wire4;
        state.wire128 = state.wire50 & state.wire137;
        state.wire128 ^= state.wire140;
        state.wire131 = state.wire50 & state.wire137;
        state.wire131 ^= state.wire26;
        state.wire154 = state.wire53 & ~state.wire94;
        state.wire154 ^= state.wire78;
        state.wire154 |= state.wire37;
        state.wire154 ^= state.wire103;
        state.wire69 ^= state.wire154;
        state.wire69 &= ~state.wire7;
        state.wire69 ^= state.wire73;
        // wire16 is updated. wire69 = (wire16 & ~wire32) ^ wire32 reduces to wire16 | wire32.
        // wire73 and wire154 keep wire16 & ~wire32 and the XOR, which are masked by the new wire0
        // below.
        state.wire16 ^= state.wire69;
        state.wire69 = state.wire16 & ~state.wire32;
        state.wire69 ^= state.wire32;
        state.wire73 = state.wire16 & ~state.wire32;
        state.wire154 = state.wire32 ^ state.wire16;
        state.wire103 = state.wire16 & state.wire32;
        state.wire94 = state.wire53 & ~state.wire94;
        state.wire94 ^= state.wire110;
        state.wire77 ^= state.wire94;
        state.wire94 = state.wire61 & ~state.wire77;
        state.wire94 ^= state.wire118;
        state.wire77 = state.wire61 & state.wire77;
        state.wire118 = state.wire45 ^ state.wire53;
        state.wire118 &= ~state.wire37;
        state.wire118 ^= state.wire145;
        state.wire77 ^= state.wire118;
        state.wire77 &= ~state.wire7;
        state.wire77 ^= state.wire94;
        // wire22 is updated and combined with the new wire60 and wire30. wire77 first holds wire60
        // | wire22 and later wire22 & ~wire60, and both wire119 and wire77 then take that value &
        // ~wire30.
        state.wire22 ^= state.wire77;
        state.wire77 = state.wire60 | state.wire22;
        state.wire48 ^= state.wire77;
        state.wire94 = state.wire77 & ~state.wire60;
        state.wire94 = state.wire30 | state.wire94;
        state.wire118 = state.wire22 & state.wire60;
        state.wire145 = state.wire30 | state.wire118;
        state.wire145 ^= state.wire77;
        state.wire110 = state.wire30 | state.wire118;
        state.wire78 = state.wire60 & ~state.wire118;
        state.wire132 = state.wire78 ^ state.wire30;
        state.wire68 ^= state.wire22;
        state.wire82 = state.wire22 ^ state.wire60;
        state.wire81 = state.wire30 | state.wire82;
        state.wire81 ^= state.wire118;
        state.wire102 = state.wire82 & ~state.wire30;
        state.wire102 ^= state.wire77;
        state.wire77 = state.wire22 & ~state.wire60;
        state.wire110 ^= state.wire77;
        state.wire56 = state.wire77 & ~state.wire30;
        state.wire56 ^= state.wire60;
        state.wire119 = state.wire77 & ~state.wire30;
        state.wire77 = state.wire77 & ~state.wire30;
        state.wire77 ^= state.wire82;
        // wire88 becomes wire80 ^ (wire28 | (wire146 ^ wire88)), reading its own previous value.
        // wire146 and wire80 hold the values set in the wire12 block.
        state.wire88 = state.wire146 ^ state.wire88;
        state.wire88 = state.wire28 | state.wire88;
        state.wire88 = state.wire80 ^ state.wire88;
        state.wire80 = state.wire58 & ~state.wire88;
        state.wire80 ^= state.wire129;
        // wire49 is updated and then finishes values prepared after wire96: wire138, wire72,
        // wire150, wire144, wire74, wire155, wire13 and wire151. Most use x = wire49 | x followed
        // by an XOR, so each bit with wire49 set yields the negation of the XOR operand.
        state.wire49 ^= state.wire80;
        state.wire138 = state.wire49 | state.wire138;
        state.wire138 = state.wire99 ^ state.wire138;
        state.wire138 = state.wire134 | state.wire138;
        state.wire72 = state.wire49 | state.wire72;
        state.wire72 = state.wire127 ^ state.wire72;
        state.wire150 = state.wire49 | state.wire150;
        state.wire150 = state.wire66 ^ state.wire150;
        state.wire150 &= ~state.wire134;
        state.wire144 &= ~state.wire49;
        state.wire144 ^= state.wire100;
        state.wire74 = state.wire49 | state.wire74;
        state.wire74 ^= state.wire106;
        state.wire74 = state.wire134 | state.wire74;
        state.wire74 ^= state.wire144;
        // wire14 is updated here. wire74 is reused for wire14 | wire30, and wire144 takes wire1 &
        // ~wire14, where wire1 is still wire30 | wire60.
        state.wire14 ^= state.wire74;
        state.wire74 = state.wire14 | state.wire30;
        state.wire144 = state.wire1 & ~state.wire14;
        state.wire155 = state.wire49 | state.wire155;
        state.wire155 ^= state.wire163;
        state.wire138 ^= state.wire155;
        // wire0 is updated. The copies of wire54 & ~wire0 that follow are kept separate because
        // each is combined differently later. wire73 becomes wire0 & wire16 & ~wire32.
        state.wire0 ^= state.wire138;
        state.wire138 = state.wire32 & ~state.wire0;
        state.wire138 = state.wire8 & ~state.wire138;
        state.wire155 = state.wire54 & ~state.wire0;
        state.wire163 = state.wire54 & ~state.wire0;
        state.wire106 = state.wire54 & state.wire0;
        state.wire100 = state.wire54 & state.wire0;
        state.wire100 = state.wire30 & ~state.wire100;
        state.wire66 = state.wire54 & ~state.wire0;
        state.wire73 = state.wire0 & state.wire73;
        state.wire154 &= ~state.wire0;
        state.wire127 = state.wire54 & ~state.wire0;
        state.wire127 &= state.wire30;
        state.wire99 = state.wire54 & ~state.wire0;
        state.wire13 &= ~state.wire49;
        state.wire13 ^= state.wire153;
        state.wire13 |= state.wire134;
        state.wire13 ^= state.wire72;
        state.wire36 ^= state.wire13;
        state.wire151 &= ~state.wire49;
        state.wire151 ^= state.wire126;
        state.wire150 ^= state.wire151;
        // wire105 is updated and drives the last large block with wire34, wire26, wire2 and
        // wire10. This block uses the wire34/wire26 pieces stored after wire26 changed.
        state.wire105 ^= state.wire150;
        state.wire150 = state.wire105 & state.wire160;
        state.wire150 &= ~state.wire2;
        state.wire151 = state.wire160 ^ state.wire105;
        state.wire151 |= state.wire2;
        state.wire126 = state.wire105 & state.wire34;
        state.wire126 ^= state.wire33;
        state.wire33 = state.wire126 & ~state.wire2;
        state.wire13 = state.wire105 & state.wire114;
        state.wire13 |= state.wire2;
        state.wire72 = state.wire105 & ~state.wire92;
        state.wire72 ^= state.wire86;
        state.wire112 ^= state.wire72;
        state.wire112 &= ~state.wire10;
        state.wire112 ^= state.wire150;
        state.wire150 = state.wire105 & ~state.wire34;
        state.wire150 ^= state.wire86;
        state.wire13 ^= state.wire150;
        // (wire105 & wire34) ^ wire34 reduces to wire34 & ~wire105. The OR with wire2 then sets
        // the bits where wire2 is 1.
        state.wire150 = state.wire105 & state.wire34;
        state.wire150 ^= state.wire34;
        state.wire150 |= state.wire2;
        state.wire162 = state.wire105 & state.wire162;
        state.wire151 ^= state.wire162;
        state.wire151 |= state.wire10;
        state.wire162 = state.wire105 & state.wire34;
        state.wire162 ^= state.wire160;
        state.wire162 &= ~state.wire2;
        state.wire162 ^= state.wire126;
        state.wire162 &= ~state.wire10;
        state.wire162 ^= state.wire13;
        state.wire13 = state.wire2 | state.wire105;
        state.wire13 &= state.wire10;
        state.wire126 = state.wire105 & ~state.wire86;
        state.wire126 ^= state.wire34;
        state.wire153 = state.wire2 | state.wire126;
        state.wire80 = state.wire105 & ~state.wire34;
        state.wire80 |= state.wire2;
        state.wire80 ^= state.wire126;
        state.wire92 = state.wire105 & ~state.wire92;
        state.wire92 ^= state.wire160;
        state.wire126 = state.wire105 & state.wire160;
        state.wire126 ^= state.wire26;
        state.wire126 |= state.wire2;
        state.wire126 ^= state.wire72;
        state.wire101 ^= state.wire126;
        state.wire126 = state.wire105 & ~state.wire26;
        state.wire126 ^= state.wire86;
        state.wire150 ^= state.wire126;
        state.wire13 ^= state.wire150;
        state.wire150 = state.wire10 | state.wire150;
        state.wire150 ^= state.wire80;
        state.wire33 ^= state.wire126;
        state.wire33 |= state.wire10;
        state.wire33 ^= state.wire92;
        state.wire92 = state.wire105 & ~state.wire160;
        state.wire92 ^= state.wire34;
        state.wire92 &= ~state.wire2;
        state.wire151 ^= state.wire92;
        state.wire114 = state.wire105 & state.wire114;
        state.wire114 ^= state.wire160;
        state.wire153 ^= state.wire114;
        state.wire164 ^= state.wire153;
        // wire58 = wire88 & ~wire58 reads wire58's previous value. After the XOR with wire129 it
        // updates wire35, which the remaining steps use as a selector.
        state.wire58 = state.wire88 & ~state.wire58;
        state.wire58 ^= state.wire129;
        state.wire35 ^= state.wire58;
        state.wire161 |= state.wire35;
        state.wire161 ^= state.wire133;
        state.wire161 &= state.wire43;
        state.wire65 &= ~state.wire35;
        state.wire65 ^= state.wire108;
        state.wire75 |= state.wire35;
        state.wire75 ^= state.wire97;
        // wire97 = wire19 & ~wire35, so wire108 = wire19 & ~wire97 reduces to wire19 & wire35.
        // wire133, wire58 and the next wire108 are all built from that product.
        state.wire97 = state.wire19 & ~state.wire35;
        state.wire108 = state.wire19 & ~state.wire97;
        state.wire133 = state.wire3 | state.wire108;
        state.wire58 = state.wire27 | state.wire108;
        state.wire108 = state.wire27 | state.wire108;
        state.wire108 = state.wire57 & state.wire108;
        // (wire97 & ~wire27) ^ wire97 reduces to wire97 & wire27. wire129 therefore becomes wire57
        // & wire19 & ~wire35 & wire27.
        state.wire129 = state.wire97 & ~state.wire27;
        state.wire129 ^= state.wire97;
        state.wire129 = state.wire57 & state.wire129;
        state.wire157 &= ~state.wire35;
        state.wire157 ^= state.wire152;
        state.wire161 ^= state.wire157;
        // wire6 is updated here, and the steps above read its entry value. (wire6 | wire122) ^
        // wire122 reduces to wire6 & ~wire122, which wire157 and wire161 then each mask with
        // wire60.
        state.wire6 ^= state.wire161;
        state.wire161 = state.wire6 | state.wire122;
        state.wire161 ^= state.wire122;
        state.wire157 = state.wire161 & state.wire60;
        state.wire161 &= state.wire60;
        state.wire152 = state.wire60 & ~state.wire6;
        state.wire152 = state.wire52 & ~state.wire152;
        state.wire88 = state.wire6 | state.wire122;
        state.wire153 = state.wire88 & ~state.wire60;
        state.wire88 |= state.wire60;
        state.wire114 = state.wire35 ^ state.wire27;
        state.wire114 = state.wire57 & state.wire114;
        state.wire160 = state.wire35 & ~state.wire27;
        state.wire160 ^= state.wire19;
        state.wire160 = state.wire57 & ~state.wire160;
        state.wire160 ^= state.wire19;
        state.wire160 |= state.wire3;
        state.wire160 ^= state.wire129;
        state.wire160 &= ~state.wire11;
        state.wire130 |= state.wire35;
        state.wire130 ^= state.wire59;
        state.wire130 = state.wire43 & ~state.wire130;
        state.wire130 ^= state.wire65;
        state.wire135 ^= state.wire130;
        // wire135 is updated and used as a selector. In x &= ~wire135; x ^= y the result is y
        // where wire135 is 1 and x ^ y where it is 0; this form finishes wire39 and wire45.
        // wire112 uses the OR form instead, giving ~wire162 where wire135 is 1, before it reaches
        // wire134.
        state.wire151 &= ~state.wire135;
        state.wire151 ^= state.wire13;
        state.wire39 ^= state.wire151;
        state.wire101 &= ~state.wire135;
        state.wire101 ^= state.wire164;
        state.wire45 ^= state.wire101;
        state.wire101 = state.wire2 & ~state.wire135;
        state.wire112 |= state.wire135;
        state.wire112 ^= state.wire162;
        state.wire134 ^= state.wire112;
        state.wire33 |= state.wire135;
        state.wire33 ^= state.wire150;
        state.wire33 ^= state.wire43;
        state.wire125 &= ~state.wire135;
        state.wire76 |= state.wire35;
        state.wire76 ^= state.wire107;
        state.wire76 &= state.wire43;
        // wire107 = wire35 ^ wire19 goes into wire159. The remaining steps build combinations of
        // wire35 and wire19 with wire27, wire57 and wire3. These include wire112 = wire35 &
        // ~wire19, and wire35 & ~wire27 is computed twice into wire13.
        state.wire107 = state.wire35 ^ state.wire19;
        state.wire159 ^= state.wire107;
        state.wire150 = state.wire159 ^ state.wire57;
        state.wire159 |= state.wire57;
        state.wire112 = state.wire35 & ~state.wire19;
        state.wire162 = state.wire112 ^ state.wire27;
        state.wire162 ^= state.wire57;
        state.wire93 ^= state.wire112;
        state.wire108 ^= state.wire93;
        state.wire108 &= ~state.wire3;
        state.wire164 = state.wire112 & ~state.wire27;
        state.wire151 = state.wire112 & ~state.wire27;
        state.wire151 ^= state.wire97;
        state.wire58 ^= state.wire112;
        state.wire13 = state.wire57 & ~state.wire58;
        state.wire13 ^= state.wire151;
        state.wire108 ^= state.wire13;
        state.wire58 &= state.wire57;
        state.wire13 = state.wire35 & ~state.wire27;
        state.wire13 ^= state.wire97;
        state.wire114 ^= state.wire13;
        state.wire114 &= ~state.wire3;
        state.wire13 = state.wire35 & ~state.wire27;
        state.wire13 = state.wire57 & ~state.wire13;
        // The last write is wire130 = ((wire27 | wire35) ^ wire97) | wire57, with wire97 still
        // wire19 & ~wire35. The method returns nothing, so its whole effect is the set of changes
        // made to the shared state.
        state.wire151 = state.wire27 | state.wire35;
        state.wire151 ^= state.wire97;
        state.wire130 = state.wire151 | state.wire57;
    }
}
